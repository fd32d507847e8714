/*
 * Holds the integer codes for user types: 0 owner or buyer, 1 supplier, 2 client manager.
 */
package net.cytabex.weixiaobao.common.consts;

public class Consts {

	/**
	 * 用户类别
	 */
	public static class UserType {
		// 业主/买家
		public static final int CLIENT = 0;
		// 供应商
		public static final int PRODUCER = 1;
		// 业主客户经理
		public static final int CLIENT_MANAGER = 2;
	}
}
