package app.serial

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * 一个串行执行器，它将提交的任务依次执行到另一个执行器上，
 * 确保同一时间只有一个任务在运行。
 *
 * 任务被添加到队列的末尾，
 * 下一个任务只有在当前任务完成执行后才会被调度执行。
 *
 * @param delegate 负责实际执行任务的底层 [Executor]。
 */
class SerialExecutor(private val delegate: Executor) : Executor {

    /**
     * 内部队列，用于存储将被串行执行的任务。
     */
    private val tasks = ArrayDeque<Runnable>()

    /**
     * 作为所有对 [tasks] 队列和 [activeTask] 引用的锁，
     * 以确保线程安全。
     */
    private val lock = Any()

    /**
     * 当前正在底层执行器上运行的任务。
     * 如果此值非空，则表示一个任务正在运行。
     */
    private var activeTask: Runnable? = null

    /**
     * 执行一个任务。如果当前没有其他任务在运行，
     * 它将立即开始调度并执行任务。否则，
     * 任务将被添加到队列中，并在前一个任务完成后执行。
     *
     * @param command 要执行的 [Runnable] 任务。
     */
    override fun execute(command: Runnable) {
        synchronized(lock) {
            // The wrapper schedules the next task when this one ends; inside the lambda, this is
            // the executor, not the Runnable.
            tasks.offer(Runnable { runAndScheduleNext(command, this) }) // 将包装后的任务添加到队列末尾
            if (activeTask == null) { // 如果当前没有活跃任务
                scheduleNext() // 立即调度下一个任务
            }
        }
    }

    /**
     * 调度并执行队列中的下一个任务。
     * 如果队列为空，则不执行任何操作。
     */
    fun scheduleNext() {
        synchronized(lock) {
            val task = tasks.poll() // 从队列头部取出任务
            // The field becomes null when the queue is empty, so the next execute call starts work
            // at once.
            activeTask = task // 更新当前活跃任务
            if (task != null) { // 如果有任务则执行
                delegate.execute(task)
            }
        }
    }

    /**
     * 一个辅助方法，用于运行给定的任务并确保它完成后，
     * 队列中的下一个任务会被调度执行。
     *
     * @param command 要运行的 [Runnable] 任务。
     * @param executor 对此 [SerialExecutor] 实例的引用，用于调度下一个任务。
     */
    private fun runAndScheduleNext(command: Runnable, executor: SerialExecutor) {
        try {
            command.run() // 执行实际任务
        } finally {
            // This runs in finally so that a task that throws still hands off to the next queued
            // task.
            executor.scheduleNext() // 任务完成后，调度下一个任务
        }
    }
}
