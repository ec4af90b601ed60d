package com.gartevia.billing;

/** The data binding mapper of this module, which has no binding layouts either. */
public class DataBinderMapperImpl extends com.gartevia.foundation.DataBinderMapperImpl {
}
