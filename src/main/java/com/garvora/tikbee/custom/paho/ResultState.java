/*
 * Three outcome constants with no fields or behaviour.
 */
package com.garvora.tikbee.custom.paho;

enum ResultState {

    OK,

    ERROR,

    NO_RESULT,
}
