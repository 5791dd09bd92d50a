// Stand-in for a pooled-object element type (renamed package) of the project's object pool copy.
package pooled

interface PooledItem
