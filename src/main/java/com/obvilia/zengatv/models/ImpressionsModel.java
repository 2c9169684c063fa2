/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.obvilia.zengatv.models;

public class ImpressionsModel {

}
