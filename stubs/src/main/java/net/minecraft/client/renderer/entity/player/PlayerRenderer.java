// Stand-in for the game's class net.minecraft.client.renderer.entity.player.PlayerRenderer
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

/** Shows every skin part and sets the arm poses, posts RenderPlayerEvent.Pre, renders as a living entity, posts Post. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;
    /** per render: "id right=POSE left=POSE" */
    public final List<String> armPoses = new ArrayList<>();

    public PlayerRenderer(EntityRendererProvider.Context ctx, boolean slim) {
        super(ctx, new PlayerModel<>(ctx.m_174023_(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim), 0.5F);
        // A fixed skin, not the player's own as in the game.
        skin = new ResourceLocation("textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png");
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(ctx.m_174023_(ModelLayers.INNER_ARMOR)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.OUTER_ARMOR))));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        // Every part is shown, where the game follows the player's skin-part settings and hides
        // parts for spectators.
        model.m_8009_(true);
        // The main hand always sets the right arm, where the game swaps sides for a left-handed
        // player.
        model.rightArmPose = armPose(player, InteractionHand.MAIN_HAND);
        model.leftArmPose = armPose(player, InteractionHand.OFF_HAND);
        armPoses.add(player.m_19879_() + " right=" + model.rightArmPose + " left=" + model.leftArmPose);
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick, poseStack, buffers, light))) return;
        super.m_7392_(player, yaw, partialTick, poseStack, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, partialTick, poseStack, buffers, light));
    }

    /** Empty hand, else the item's own pose, else the spear pose while a SPEAR-animation item is in use, else holding an item. */
    public static HumanoidModel.ArmPose armPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return HumanoidModel.ArmPose.EMPTY;
        HumanoidModel.ArmPose pose = IClientItemExtensions.of(stack).getArmPose(player, hand, stack);
        if (pose != null) return pose;
        boolean using = player.m_6117_() && player.m_7655_() == hand;
        // The game's bow, crossbow, block and spyglass poses are never produced here.
        return using && stack.m_41720_().m_6164_(stack) == UseAnim.SPEAR ? HumanoidModel.ArmPose.THROW_SPEAR : HumanoidModel.ArmPose.ITEM;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return skin;
    }
}
