// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package u7;

/** The host that receives a resolution result. */
public class ResultHost {
}
