/*
 * Modes the gesture screen switches on to choose between unlocking with a pattern and setting a
 * new one.
 */
package com.dl.jyoa.ui.login.gesture;

public enum GestureType {
    Login, Set, Set_Again, Reset, CheckAlive;

}
