/*
 * Declares a service class that has no fields or methods.
 */
package cn.vallavik.service;

public class IronInfoListService {
}
