/*
 * Carries one tab index, which is not range-checked here.
 */
package com.belmetia.spiagge.messages;

public class GoToTabMessage {
    public final int tabIndex;

    public GoToTabMessage(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
