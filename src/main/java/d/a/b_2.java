/*
 * Runs the decorated test b times, stopping before a repetition once the result asks to stop.
 */
package d.a;

import junit.framework.Test;
import junit.framework.TestResult;

public class b_2 extends c_2 {

    private int b;

    public b_2(Test test, int repeat) {
        super(test);
        if (repeat < 0) {
            throw new IllegalArgumentException("Repetition count must be >= 0");
        }
        b = repeat;
    }

    @Override
    public int countTestCases() {
        // A wrapped test with 3 cases repeated 4 times counts 12; a count of 0 gives 0, and run
        // then does nothing.
        return super.countTestCases() * b;
    }

    @Override
    public void run(TestResult result) {
        for (int count = 0; count < b; count++) {
            if (result.shouldStop()) {
                break;
            }
            super.run(result);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "(repeated)";
    }
}
