/*
 * Holds independent diagnostic methods with no fields: clock-ordering checks that print one of
 * three messages, factories for the current Date, static methods that print Hello, methods that
 * always throw a RuntimeException wrapping a checked Exception, and counting loops. Each method
 * has one of these five bodies, repeated under different names. None keeps state between calls,
 * and none depends on another being called first.
 */
package com.welratec.bdmy.ui.diagnostics;

import java.util.Date;

public class ClockSkewChecks {
    /**
     * Takes one starting reading, then reads the clock again for each test, so the equality test
     * compares a later reading than the less-than test. For example, with start 1000 and readings
     * of 1000 and then 1001, neither branch matches and the forward message prints.
     */
    void checkClockDrift() {
        long startTime = System.currentTimeMillis();
        // True only if wall-clock time moved backwards between the readings, because
        // currentTimeMillis follows the system clock.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Same three-way comparison as checkClockDrift; it prints exactly one line per call.
     */
    void checkClockOrdering() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void checkClockTicks() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void checkClockSequence() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Static and needs no instance; writes the single line Hello to standard output.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date set to the current time in milliseconds; each call gives a separate
     * mutable object.
     */
    Date currentDate() {
        return new Date();
    }

    void checkClockStability() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    Date nowTimestamp() {
        return new Date();
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    void checkClockJitter() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    Date currentInstant() {
        return new Date();
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as a
     * RuntimeException with it as the cause, so callers need no throws clause; the outer message
     * is the cause's toString, java.lang.Exception: Failed.
     */
    void failWithWrappedError() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    void checkClockAdvance() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Same wrap-and-rethrow as failWithWrappedError, so the caller always sees an unchecked
     * exception.
     */
    void triggerWrappedFailure() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void checkClockNudge() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Same comparison; at one-millisecond steps the equal case is common, since both readings fall
     * in the same tick.
     */
    void checkClockResolution() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * A fresh Date per call, like currentDate.
     */
    Date getSnapshotDate() {
        return new Date();
    }

    void checkClockBacktrack() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printGreetingLine(String[] args) {
        System.out.println("Hello");
    }

    void spinEmptyLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void idleLoopPass() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void runEmptyCounter() {
            for (int i = 0; i < 10; i++) {

            }
    }
}
