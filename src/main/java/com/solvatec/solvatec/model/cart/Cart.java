package com.solvatec.solvatec.model.cart;

/**
 * The server's cart answer. The app keeps its basket locally and reads nothing from it.
 */
public class Cart {
}
