package jp.eldenix.kotlin.di

/**
 * マーク用
 */
interface Injectable
