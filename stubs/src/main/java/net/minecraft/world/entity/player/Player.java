// Stand-in for the game's class net.minecraft.world.entity.player.Player
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public String lastMessage = "";

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Player(Level level) { this(EntityType.PLAYER, level); }

    @Override
    protected AttributeSupplier.Builder defaultAttributes() {
        return super.defaultAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .add(Attributes.ATTACK_SPEED).add(ForgeMod.REACH_DISTANCE.get());
    }

    /**
     * Fixed at the standing height; the game's player lowers its eyes when crouching, swimming or
     * sleeping.
     */
    @Override public float m_20192_() { return 1.62f; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    @Override public boolean m_142066_() { return !abilities.f_35937_ && super.m_142066_(); }

    /** Shows a message on the action bar (true) or in chat; the stand-in prints it. */
    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message.getString();
        System.out.println((actionBar ? "actionbar: " : "chat: ") + lastMessage);
    }

    /** Swings, hurts the target by ATTACK_DAMAGE as a player attack, then the held item's m_7579_. */
    public boolean attack(Entity target) {
        swing(InteractionHand.MAIN_HAND);
        // Flat damage: no attack-cooldown scaling, critical hits, sweeping, knockback or
        // enchantment bonus as in the game.
        boolean hurt = target.m_6469_(DamageSource.m_19344_(this), (float) m_21133_(Attributes.f_22281_));
        ItemStack stack = m_21205_();
        if (hurt && target instanceof LivingEntity living && !stack.m_41619_()) stack.m_41720_().m_7579_(stack, living, this);
        return hurt;
    }

    /** Uses the item in the hand (its m_7203_). */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        return stack.m_41720_() == null ? null : stack.m_41720_().m_7203_(f_19853_, this, hand);
    }

    /** A player touching an entity calls its m_6123_. */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (f_19853_.f_46443_) return;
        // The game touches only while the player is alive and not a spectator.
        for (Entity e : f_19853_.m_6443_(Entity.class, m_20191_().inflate(1.0, 0.5, 1.0), e -> e != this && !e.m_213877_())) e.m_6123_(this);
    }
}
