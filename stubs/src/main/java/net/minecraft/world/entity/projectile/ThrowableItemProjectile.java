// Stand-in for the game's class net.minecraft.world.entity.projectile.ThrowableItemProjectile
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A throwable that carries an item stack (synched, saved under "Item"). */
public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.ITEM_STACK);

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.EMPTY); }

    protected abstract Item m_7881_();

    /**
     * Always stores a full copy; the game skips a plain stack of the default item and stores a
     * copy trimmed to one.
     */
    public void m_37446_(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack.copy()); }

    public ItemStack m_7846_() {
        ItemStack s = f_19804_.m_135370_(DATA_ITEM);
        return s.m_41619_() ? new ItemStack(m_7881_()) : s;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack s = f_19804_.m_135370_(DATA_ITEM);
        if (!s.m_41619_()) tag.put("Item", s.save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_37446_(ItemStack.of(tag.getCompound("Item")));
    }
}
