/*
 * Persisted account that AuthController creates and SecurityFilter loads by login to become the
 * request's principal.
 */
package com.br.evdenia.model.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class Usuario {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The column is unique in the database, so findByLogin can match at most one row and
     * register's check has a single row to find.
     */
    @Column(unique = true)
    private String login;

    // Hash BCrypt da senha, nunca o texto puro
    private String senha;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
