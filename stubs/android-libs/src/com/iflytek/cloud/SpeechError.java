/*
 * Stand-in for the iFlytek MSC speech SDK: the error reported when speaking ends.
 * Written for this project from its callers; not the vendor's code.
 */
package com.iflytek.cloud;

/**
 * The stand-in synthesizer never fails, so it reports completion with a null error.
 */
public class SpeechError extends Exception {
}
