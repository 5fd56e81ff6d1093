// Stand-in for Fragmentation 1.x (not served by Maven Central): receives the fragment-transaction
// exceptions that would otherwise be thrown (e.g. a pop after the state was saved).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {

    void onException(Exception e);
}
