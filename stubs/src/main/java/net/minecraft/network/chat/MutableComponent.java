// Stand-in for the game's class net.minecraft.network.chat.MutableComponent
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Literal text with an optional colour. */
public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting style;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = format;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    /** The text with its colour as a leading section-sign code, as the console prints it. */
    @Override
    public String toString() {
        return style == null ? text : style + text;
    }
}
