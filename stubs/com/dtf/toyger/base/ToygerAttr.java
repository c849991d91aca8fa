// Stands in for the face engine's attribute base type (com.dtf.toyger.base.ToygerAttr).
package com.dtf.toyger.base;

public class ToygerAttr {
}
