package com.gallavio.gamingplatform.db.pojo;

/**
 * Data holder for a row of the transactions list. TransactionsCustomAdapter reads no value from it
 * yet, so it holds none.
 */
public class TransactionsModel {
}
