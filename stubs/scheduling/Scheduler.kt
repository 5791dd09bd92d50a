// Stand-in for a library serial scheduler (renamed package): executor is the queue its tasks go to.
package scheduling

class Scheduler(@JvmField val executor: Any?)
