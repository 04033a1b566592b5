package com.gallavio.gamingplatform.db.pojo;

/**
 * Declares no fields or methods.
 */
public class TransactionsModel {
}
