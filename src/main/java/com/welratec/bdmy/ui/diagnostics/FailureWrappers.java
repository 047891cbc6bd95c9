/*
 * Consists mostly of methods that throw a RuntimeException wrapping a checked Exception, alongside
 * clock comparisons, current-time Date factories, Hello printers and counting loops. The methods
 * keep no state and share no fields, so each runs the same way whenever it is called.
 */
package com.welratec.bdmy.ui.diagnostics;

import java.util.Date;

public class FailureWrappers {
    /**
     * Never returns: the Exception thrown in the try block is always caught and rethrown wrapped,
     * so the caller receives an unchecked RuntimeException with the Failed exception as its cause.
     */
    void throwFailureWrap() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Writes the line Hello to standard output.
     */
    public static void printHelloTrace(String[] args) {
        System.out.println("Hello");
    }

    void wrapRuntimeFailure() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Compares a fresh reading against before, reading the clock again for the equality test.
     * Example: before 2000, readings of 1999 and then anything print the backwards message,
     * because the first branch wins.
     */
    void checkClockReversal() {
        long before = System.currentTimeMillis();
        // Holds only if the system clock was set back after before was read.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Returns the current time as a new Date, at millisecond resolution.
     */
    Date dateStamp() {
        return new Date();
    }

    void checkClockSpin() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloRecord(String[] args) {
        System.out.println("Hello");
    }

    Date dateNowValue() {
        return new Date();
    }

    /**
     * Same wrap as throwFailureWrap; catching RuntimeException at the call site also catches this.
     */
    void throwRuntimeError() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void rethrowRuntimeError() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    Date dateMarker() {
        return new Date();
    }

    void wrapAsRuntime() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Same three-way comparison as checkClockReversal.
     */
    void checkClockRollover() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void raiseWrappedFault() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void runEmptyLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void spinCounterLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void idleCounterLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void pauseIdleLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void pauseCounterLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void stepLoopCounter() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void tickLoopCounter() {
            for (int i = 0; i < 10; i++) {

            }
    }
}
