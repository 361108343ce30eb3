/*
 * Holds an empty main method that does nothing when run.
 */
package com.galrebex.china.annotation;

public class AnnotationTest
{

    public static void main(String[] args) {
    }

}
