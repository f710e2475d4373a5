/*
 * Pairs a task with the values passed along with it, such as a posted result.
 */
package app.async;

public final class TaskParams {
    public final ModernAsyncTask task;
    public final Object[] params;

    public TaskParams(ModernAsyncTask modernAsyncTask, Object... objArr) {
        this.task = modernAsyncTask;
        this.params = objArr;
    }
}
