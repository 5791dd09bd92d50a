/*
 * Holds constant arrays of integer identifiers as shared static fields. The class is abstract and
 * declares nothing else, so code reads the arrays directly and never creates an instance. Within
 * each array the values rise in ascending order, and several arrays reuse the same values.
 */
package app.attr;

public abstract class StyleableAttrs {
    
    public static final int[] attrsSingle = {2130969635};
    
    public static final int[] attrsQuad = {2130968811, 2130968812, 2130968813, 2130968814};
    
    public static final int[] attrsSeven = {2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954};
    
    /**
     * Holds exactly the first and last entries of attrsSeven.
     */
    public static final int[] attrsPair = {2130968948, 2130968954};
    
    public static final int[] attrsNine = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969008, 2130969609, 2130969703};
    
    public static final int[] attrsEighteen = {2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627};
    
    public static final int[] attrsThirteen = {16843037, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663};
    
    public static final int[] attrsFour = {2130969381, 2130969543, 2130969730, 2130969784};
    
    public static final int[] attrsNineAlt = {2130968970, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969783};
    
    /**
     * Equals attrsNineAlt without its first and last entries, and it shares five values with
     * attrsNine.
     */
    public static final int[] attrsSevenAlt = {2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007};
    
    public static final int[] attrsNineteen = {2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695};
}
