/*
 * Adds no members of its own; it only inherits BaseRepository's response handlers.
 */
package net.cytabex.weixiaobao.repository;

public class CommonRepository  extends BaseRepository {
}
