package com.garvora.tikbee.custom.im;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates rows that are added or removed; a changed row (send state, read mark) is redrawn in
 * place without the cross-fade, so a message does not flicker while it is sent.
 */
public class MessageItemAnimator extends DefaultItemAnimator {

    public MessageItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
