// Stand-in for Vault's chat service type, which the plug-in looks up.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
