/*
 * Validates user input such as phone numbers, email, ID numbers, passwords, zip codes and
 * verification codes, and each method returns true when the input is invalid. The ID checks chain
 * together. getIdtype infers a type code from the number's length, isIdNoUnValid dispatches on
 * that code to the mobile, ID-card or length rule, and the one-argument overload does both steps.
 */
package com.dl.jyoa.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 合法性校验，以及一些转换 */
public class LegalUtils {

  /** 判断输入的手机号格式是否错误 */
  public static boolean isMobileUnValid(String mobile, boolean isMatch18701x) {
    if (Preconditions.isEmpty(mobile)) {
      return true;
    }
    // Only the length is checked, so any 11-character string passes, digits or not.
    int length = mobile.length();
    return length != 11;
  }

  public static boolean isEmailUnValid(String email) {
    if (Preconditions.isEmpty(email)) {
      return true;
    }
    String REX = "^[a-zA-Z0-9]+([._\\-]*[a-zA-Z0-9])*@([a-zA-Z0-9]+[-a-zA-Z0-9]*[a-zA-Z0-9]+\\.){1,63}[a-zA-Z0-9]+$";
    return !email.matches(REX);
  }

  public static boolean isIdCardUnValid(String idCard, boolean shouldAuto) {
    if (shouldAuto) {
      // In lenient mode only a length of 15 or 18 is required; the two-argument isIdNoUnValid
      // always uses this mode.
      if (Preconditions.isEmpty(idCard) || (idCard.length() != 18 && idCard.length() != 15)) {
        return true;
      }
    } else {
      if (Preconditions.isEmpty(idCard)) {
        return true;
      }
      // In strict mode any result other than the exact string "true" counts as invalid.
      String verifyResult = IDUtil.verifyIdno(idCard, true);
      if (!TextUtils.equals("true", verifyResult)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  public static boolean isIdNoUnValid(String idNo) {
    // Passing a null default means an unrecognised length, such as 9 characters, yields an empty
    // type and so is reported invalid.
    String idType = getIdtype(idNo, null);
    if (Preconditions.isEmpty(idType)) {
      return true;
    } else {
      return isIdNoUnValid(idNo, idType);
    }
  }

  public static boolean isIdNoUnValid(String idNo, String idType) {
    return isIdNoUnValid(idNo, idType, true);
  }

  public static boolean isIdNoUnValid(String idNo, String idType, boolean shouldAuto) {
    if (Preconditions.isEmpty(idNo) || Preconditions.isEmpty(idType)) {
      return true;
    } else {
      // Type codes not listed here fall through to false and are accepted. A 10-character number
      // inferred as "12" is one such case.
      switch (idType) {
        case "0": // 身份证为0
        case "5":
          return isIdCardUnValid(idNo, shouldAuto);
        case "10": // 按手机号长度校验
          return isMobileUnValid(idNo, false);
        case "8":
          {
            int len = idNo.length();
            return len != 10 && len != 12;
          }
      }
    }
    return false;
  }

  // 根据号码长度推断证件类型
  public static String getIdtype(String idNo, String defaultValue) {
    if (Preconditions.isEmpty(idNo)) {
      return defaultValue;
    } else {
      int len = idNo.length();
      // The lengths map to the codes that isIdNoUnValid switches on: 11 maps to the mobile code
      // "10", and 15 or 18 map to the ID-card code "0".
      switch (len) { // 第一步先判断号码长度
        case 10:
        case 12:
          return "12";
        case 11:
          return "10";
        case 15:
        case 18:
          return "0";
        default:
          return defaultValue;
      }
    }
  }

  // 如果包含中文，返回true
  public static boolean hasChinese(CharSequence str) {
    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]"); // 汉
    Matcher matcher = pattern.matcher(str);
    return matcher.find();
  }

  public static boolean isLoginPwdUnValid(String loginPwd) {
    if (Preconditions.isEmpty(loginPwd)) {
      return true;
    }
    // The value must be exactly six ASCII digits, so 123456 passes and 12345a fails.
    String regex = "^[0-9]{6}$";
    return !loginPwd.matches(regex);
  }

  public static boolean isUserNameUnValid(String userName) {
    return Preconditions.isEmpty(userName);
  }

  public static boolean isZipcodeUnValid(String s) {
    if (Preconditions.isEmpty(s)) {
      return true;
    }
    String regex = "^[0-9]{6}$";
    return !s.matches(regex);
  }

  public static boolean isVerifyUnValid(String verify) {
    // Only the length is checked, so any six characters pass.
    return (Preconditions.isEmpty(verify) || verify.length() != 6);
  }

  public static boolean isBankCardUnValid(String bankAccount) {
    return Preconditions.isEmpty(bankAccount);
  }
}
