// Stand-in for an unused display-options type under an obfuscated package.
package ob;

public class BitmapBlender {
}
