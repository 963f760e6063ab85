/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.welmevan.funny.collections.data.model;

public final class ShowDialogNetworkEvent {}
