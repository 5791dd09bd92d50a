// Stand-in for ProfileInstaller's DiagnosticsCallback under an obfuscated package.
package t2;

import java.io.Serializable;

public interface DiagnosticsListener {
    void logCompressedProfile();

    void reportResult(int code, Serializable serializable);
}
