// Stand-in for Vault's permission service type, which the plug-in looks up.
package net.milkbowl.vault.permission;

public abstract class Permission {
}
