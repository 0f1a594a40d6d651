package com.foto.indexlib.IndexBar.bean;

/**
 * Stands for the IndexBar library's BaseIndexBean (no registry here serves that library): the
 * base class of the beans listed with an index bar. The app only extends it and calls none of its
 * members.
 */
public abstract class BaseIndexBean {
}
