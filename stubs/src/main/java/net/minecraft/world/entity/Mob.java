// Stand-in for the game's class net.minecraft.world.entity.Mob
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A living entity with goals: target goals run, then goals, then travel. */
public class Mob extends LivingEntity {
    /**
     * Adds two goal selectors that tick while alive on the server before travel, plus a target and
     * melee hits using the attack damage attribute.
     */
    protected MoveControl f_21342_;
    protected PathNavigation navigation;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(Attributes.ARMOR)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override protected AttributeSupplier.Builder defaultAttributes() { return m_21552_(); }

    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    protected void m_8099_() { }
    public GoalSelector goals() { return f_21345_; }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }

    /** Hits the target for the attack damage attribute as a mob attack. */
    public boolean m_7327_(Entity target) {
        swing(InteractionHand.MAIN_HAND);
        return target.m_6469_(DamageSource.mobAttack(this), (float) m_21133_(Attributes.f_22281_));
    }

    /**
     * Always true here; the game refuses a mob that is already leashed or hostile.
     */
    public boolean m_6573_(Player player) { return true; }

    @Override
    protected void aiStep() {
        if (!f_19853_.f_46443_ && m_6084_()) {
            f_21346_.tick();
            f_21345_.tick();
        }
        super.aiStep();
    }
}
