// Stand-in for the database library's configuration type that OpenHelperStub holds.
package a1;

public class a_2 {
}
