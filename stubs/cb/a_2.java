// Stand-in for the Play Billing Library (acknowledge params, obfuscated name): b is the purchase token.
package cb;

public class a_2 {
    public String b;
}
