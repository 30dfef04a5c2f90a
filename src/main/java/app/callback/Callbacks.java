/*
 * Holds Task, a nested callback interface whose perform takes nothing and returns nothing.
 */
package app.callback;

public interface Callbacks {
    public interface Task {
        void perform();
    }
}
