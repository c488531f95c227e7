// Stand-in for a Play/Firebase task event.
package tasks

class TaskResult(val value: Any?)
