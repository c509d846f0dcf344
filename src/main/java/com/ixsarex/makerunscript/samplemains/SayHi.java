package com.ixsarex.makerunscript.samplemains;

/**
 * This class is here for testing purposes only.
 *
 */
public class SayHi {

    /**
     * A minimal main class to point a nested java element at when trying the task.
     */
    public static void main(String[] args) {
        System.out.println("Hi!");
    }

}
