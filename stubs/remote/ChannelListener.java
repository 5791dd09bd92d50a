// Stand-in for Google Play services' telemetry logging callback (renamed package).
package remote;

public interface ChannelListener {
    void sendTelemetry(Object telemetry, Object callback);
}
