// Stand-in for the game's class net.minecraft.ChatFormatting
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    /** The code after the section sign, as the mod writes it in literal text ("\u00a7e"). */
    public final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
