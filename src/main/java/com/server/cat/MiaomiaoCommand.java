/*
 * Registers the /miaomiao command tree with add, clear and toggle branches. Each branch first
 * makes sure ModConfig is initialised for the running server, then changes its stored state. The
 * add branch hands its greedy argument to executeAdd, which splits it into a join and a leave
 * message; clear nulls both messages, and toggle flips the meow flag. Every branch reports back
 * through method_9226, returning 1 on success or 0 when the usage line is shown.
 */
package com.server.cat;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class MiaomiaoCommand {
    /**
     * Brigadier merges literal nodes that share a name, so the three register calls on "miaomiao"
     * build one root whose children are add, clear and toggle. Each call repeats the same requires
     * predicate, so the permission check built from the value 2 guards every branch.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("miaomiao")
            .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(2))))
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("args", StringArgumentType.greedyString())
                    .executes(context -> executeAdd(context))
                )
                .executes(context -> {
                    // Runs when add is typed with no argument; it only prints the usage line (join
                    // message, then leave message) and returns 0 to show nothing was set.
                    class_2168 source = context.getSource();
                    source.method_9226(() -> class_2561.method_43470("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
                    return 0;
                })
            )
        );

        dispatcher.register(class_2170.method_9247("miaomiao")
            .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(2))))
            .then(class_2170.method_9247("clear")
                .executes(context -> {
                    class_2168 source = context.getSource();
                    // init does nothing after its first call, but it must run before the clears
                    // because save() writes nothing until a config file has been resolved.
                    ModConfig.init(source.method_9211());
                    ModConfig.clearJoinMessage();
                    ModConfig.clearLeaveMessage();
                    source.method_9226(() -> class_2561.method_43470("§e已清除所有自定义消息"), false);
                    return 1;
                })
            )
        );

        dispatcher.register(class_2170.method_9247("miaomiao")
            .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(2))))
            .then(class_2170.method_9247("toggle")
                .executes(context -> {
                    class_2168 source = context.getSource();
                    ModConfig.init(source.method_9211());
                    // The new state is the negation of the current one, so repeated toggles
                    // alternate; setMeowEnabled persists it at once.
                    boolean newState = !ModConfig.isMeowEnabled();
                    ModConfig.setMeowEnabled(newState);
                    String status = newState ? "§a开启" : "§c关闭";
                    source.method_9226(() -> class_2561.method_43470("§e聊天加喵已切换为: " + status), false);
                    return 1;
                })
            )
        );
    }

    /**
     * Splits the greedy argument at its first space, rejects input that yields an empty join or
     * leave part, and stores both messages; each set call rewrites the config file.
     */
    private static int executeAdd(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        ModConfig.init(source.method_9211());
        
        // first word is the join message, the rest is the leave message
        String args = StringArgumentType.getString(context, "args");
        // With args "hi  see you" the first space is at index 2, so joinMsg is "hi" and " see you"
        // trims to "see you". A join message can therefore never contain a space, while the leave
        // message keeps inner spaces.
        int spaceIndex = args.indexOf(' ');
        
        // A single word has no space, so there is no leave part and the usage line is shown
        // instead.
        if (spaceIndex < 0) {
            source.method_9226(() -> class_2561.method_43470("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
            return 0;
        }
        
        String joinMsg = args.substring(0, spaceIndex);
        String leaveMsg = args.substring(spaceIndex + 1).trim();
        
        // Catches a leading space, which leaves the join part empty, and a trailing space with
        // nothing after it, which leaves the leave part empty once trimmed.
        if (joinMsg.isEmpty() || leaveMsg.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("§c用法: /miaomiao add <加入消息> <退出消息>"), false);
            return 0;
        }
        
        ModConfig.setJoinMessage(joinMsg);
        ModConfig.setLeaveMessage(leaveMsg);
        source.method_9226(() -> class_2561.method_43470("§a已设置加入消息: §f" + joinMsg + "\n§a已设置退出消息: §f" + leaveMsg), false);
        return 1;
    }
}
