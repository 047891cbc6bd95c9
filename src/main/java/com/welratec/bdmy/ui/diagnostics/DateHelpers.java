/*
 * Groups stateless helpers of five kinds: methods that return a fresh Date for the current
 * instant, static methods that print Hello, methods that always end by throwing a RuntimeException
 * around a checked Exception, clock comparisons that print one of three lines, and counting loops.
 * No field is shared, and no method needs another to run first.
 */
package com.welratec.bdmy.ui.diagnostics;

import java.util.Date;

public class DateHelpers {
    /**
     * Allocates a new Date for the current millisecond on each call, so two results can be
     * compared or changed independently.
     */
    Date currentDateValue() {
        return new Date();
    }

    /**
     * Writes Hello followed by the platform line separator.
     */
    public static void printHelloText(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNotice(String[] args) {
        System.out.println("Hello");
    }

    Date dateSnapshot() {
        return new Date();
    }

    /**
     * The try block always throws, so the catch always runs and the method always exits with a
     * RuntimeException whose cause is the Exception with message Failed.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * The start reading is taken once, but each condition reads the clock again. If the clock
     * ticks between the two tests, neither matches and the forward message prints, even when the
     * first test saw an equal time.
     */
    void compareSystemClock() {
        long start = System.currentTimeMillis();
        // True only when the system clock is set back between the readings.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printHelloBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFooter(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-branch comparison as compareSystemClock.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printHelloGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSignal(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap as throwWrappedFailure; the original Exception stays reachable through getCause.
     */
    void throwAsRuntime() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void checkTimeProgress() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloStatus(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeSequence() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloSummary(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns the current instant as a new Date.
     */
    Date currentDateStamp() {
        return new Date();
    }

    Date currentDateMark() {
        return new Date();
    }

    void checkTimeOrdering() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinLoopCounter() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void runLoopCounter() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void countEmptyLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }
}
