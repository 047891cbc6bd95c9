/*
 * Collects stateless methods of five kinds: wrap-and-rethrow methods that always end in a
 * RuntimeException, Date factories for the current time, static Hello printers, clock comparisons
 * printing one of three messages, and counting loops. No field is shared, so the methods can be
 * called in any order and from any thread without affecting one another.
 */
package com.welratec.bdmy.ui.diagnostics;

import java.util.Date;

public class ErrorThrower {
    /**
     * Always throws. The checked Exception created in the try block is caught by the catch for
     * Exception and wrapped, so the method needs no throws clause; callers get a RuntimeException
     * whose getCause is the Exception with message Failed.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void wrapErrorThrow() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Returns a new Date for the moment of the call, in milliseconds since the epoch.
     */
    Date getDateNow() {
        return new Date();
    }

    /**
     * Prints the line Hello; needs no instance.
     */
    public static void printHelloStart(String[] args) {
        System.out.println("Hello");
    }

    /**
     * t1 is read once, but each test reads the clock anew. With t1 at 500 and later readings of
     * 501 and 501, the first test fails, the equality test fails, and the forward message prints.
     */
    void checkClockLag() {
        long t1 = System.currentTimeMillis();
        // Only a backwards adjustment of the system clock between readings makes this true.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void checkClockDelta() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloNote(String[] args) {
        System.out.println("Hello");
    }

    void checkClockGap() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Identical wrapping to throwWrappedError.
     */
    void throwRuntimeWrap() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Same comparison as checkClockLag.
     */
    void checkClockWindow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseWrapError() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void printHelloWave(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSlip() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Each call returns a distinct Date object, even when two calls land in the same millisecond.
     */
    Date dateAtCall() {
        return new Date();
    }

    public static void printHelloDone(String[] args) {
        System.out.println("Hello");
    }

    Date dateMoment() {
        return new Date();
    }

    void throwAsWrapped() {
        try {
            throw new Exception("Failed");

        } catch(Exception error) {
            throw new RuntimeException(error);
        }
    }

    Date getDateSample() {
        return new Date();
    }

    void checkClockFreeze() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloEnd(String[] args) {
        System.out.println("Hello");
    }

    void spinIdleLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void runIdleLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void countIdleLoop() {
            for (int i = 0; i < 10; i++) {

            }
    }

    void pauseLoopPass() {
            for (int i = 0; i < 10; i++) {

            }
    }
}
