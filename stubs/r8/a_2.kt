// Stand-in for Glide's cross-fade factory under its obfuscated name.
package r8

class a_2
