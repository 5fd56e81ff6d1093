/*
 * Uses one lazily created shared instance to check whether a balance covers an amount, with both
 * given as decimal strings.
 */
package com.jalsalia.self.logic;

import java.math.BigDecimal;

public class LogicJudge {

	public static LogicJudge logicJudge = null;
	public static LogicJudge getInstance()
	{
		if(logicJudge == null)
		{
			logicJudge = new LogicJudge();
		}
		return logicJudge;
	}

	/**
	 * 判断是否可以购买：根据用户对换卡的输入金额和自己的余额进行判断,余额不小于输入金额时返回true
	 *
	 */
	public boolean isGetCash(String accountNum,String inputNum){
		boolean result = true;
		try{
			double accountNumD = Double.parseDouble(accountNum);
			double inputNumD   = Double.parseDouble(inputNum);
			BigDecimal data1 = new BigDecimal(accountNumD);
			BigDecimal data2 = new BigDecimal(inputNumD);

			// For example, "10" against "10.5" compares 10 < 10.5, so both checks fail and the
			// method ends at false. An unparsable string such as "abc" is caught and also gives
			// false.
			if(data1.compareTo(data2) >= 0)
			{
				result = true;
			}

			if(data1.compareTo(data2) >= 0)
			{
				return result;
			}

		}catch(Exception e){
			return false;
		}

		return false;

	}
}
