// Stand-in for the key event of the brisato game-controller library (not served). MR only carries it
// in BrisatoEvent, where the code passes null; nothing reads it.
package com.brisato.lib.controller;

public class ControllerKeyEvent {
}
