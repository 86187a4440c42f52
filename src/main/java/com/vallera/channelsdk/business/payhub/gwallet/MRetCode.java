/*
 * Holds the int return codes used in payment results: 0 is OK, small negatives are general errors,
 * the ERR_GW_ group covers billing outcomes, -3001 and -3002 cover post-payment errors, and
 * positive values form a separate set.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

public class MRetCode
{
  public MRetCode()
  {
  }

  public static final int OK = 0;
  public static final int ERR_OTHER = -1;
  public static final int ERR_PARAMETER = -3;
  public static final int ERR_NET = -4;
  public static final int ERR_ORDER_RISK = -5;
  public static final int ERR_PAY_SUCC_POST_ERR = -3001;
  public static final int ERR_PAY_SUCC_POST_NET_ERR = -3002;
  public static final int ERR_CANCEL = -2;

  /**
   * The ERR_GW_ codes fill every value from -2000 to -2018 exactly once, though they are not
   * declared in order, so a new one needs a value outside that range to stay unique.
   */
  public static final int ERR_GW_UNKNOW = -2000;
  public static final int ERR_GW_BILLING_DEVELOPER_ERROR = -2006;
  public static final int ERR_GW_BILLING_USER_CANCEL = -2001;
  public static final int ERR_GW_BILLING_SERVICE_UNAVAILABLE = -2002;
  public static final int ERR_GW_BILLING_UNAVAILABLE_DEVICE = -2003;
  public static final int ERR_GW_BILLING_UNAVAILABLE_ACCOUNT = -2004;
  public static final int ERR_GW_BILLING_ITEM_UNAVAILABLE = -2005;
  public static final int ERR_GW_BILLING_SERVICE_TIMEOUT = -2015;
  public static final int ERR_GW_BILLING_SERVICE_DISCONNECTED = -2016;
  /**
   * CTIPay returns this code when a matched purchase is still in the PENDING state.
   */
  public static final int ERR_GW_BILLING_PAY_PENDING = -2018;

  public static final int ERR_GW_BILLING_BUNDLE_NULL = -2010;
  public static final int ERR_GW_BILLING_RESULT_ERROR = -2007;
  public static final int ERR_GW_IABHELPER_BAD_RESPONSE = -2011;
  public static final int ERR_GW_BILLING_ITEM_ALREADY_OWNED = -2008;
  public static final int ERR_GW_BILLING_ITEM_NOT_OWNED = -2009;

  public static final int ERR_GW_SUB_OWNED_SAME_USER = -2012;
  public static final int ERR_GW_SUB_OWNED_DIFF_USER = -2013;
  public static final int ERR_GW_NO_PRODUCT_INFO = -2014;
  public static final int ERR_GW_SUB_UPGRADE_OLD_PURCHASE_TOKEN_NULL = -2017;


  /**
   * These positive codes share no values with the negative groups above, so the sign alone
   * separates the two sets.
   */
  public static final int ERR_NO_PROVIDE = 6;
  public static final int ERR_LOG_INVALID = 1018;
  public static final int ERR_1138 = 1138;
  public static final int ERR_PROP_FORBID = 5020;


  public static final int ERR_1145 = 1145;

  public static final int ERR_ALREADY_PROVIDE = 6001;
  public static final int ERR_5017 = 5017;
}
