// Stand-in for the Hilt/MultiDex application base (generated code) that the app's application extends.
package core;

public class CoreApplication extends android.app.Application {
    public CoreApplication(int unused) {
    }
}
