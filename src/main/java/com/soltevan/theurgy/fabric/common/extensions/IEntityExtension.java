/*
 * Gives entities an optional hook, empty by default, for being added to a level.
 */
package com.soltevan.theurgy.fabric.common.extensions;

public interface IEntityExtension {

    default void onAddedToLevel(){}
}
